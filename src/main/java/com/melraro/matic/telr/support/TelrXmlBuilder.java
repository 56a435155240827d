/*
 * Builds XML request bodies as strings with the DOM API. The constructor collects the device id,
 * app name and version, then calls init, which prepares a mobile element holding store, key,
 * device and app children. buildTransaction adds transaction, billing and card elements to that
 * element and serializes the document. buildAuthorisation builds a separate document and does not
 * use the prepared element. A failure to create a parser or transformer is printed and leads to a
 * null string.
 */
package com.melraro.matic.telr.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melraro.matic.data.model.TelrConfig;
import com.melraro.matic.telr.data.Authorisation;
import com.melraro.matic.telr.data.Billing;
import com.melraro.matic.telr.data.Card;
import com.melraro.matic.telr.data.Transaction;
import com.melraro.matic.util.InstallationId;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TelrXmlBuilder {

    String deviceId;
    String appName;
    String user;
    String versionName;
    Document document;
    Element root;
    TelrConfig config;


    /**
     * These fields must be set before init runs, because addDeviceElement and addAppElement read
     * deviceId, appName, versionName and user.
     */
    public TelrXmlBuilder(Context context, TelrConfig config, String user) {
        this.config = config;
        this.user = user;
        this.deviceId = InstallationId.getInstallationId(context);
        appName = getAppName(context);
        versionName = getVersionName(context);
        init();
    }

    /**
     * A default Transformer copies the tree to text unchanged. The method returns null if the
     * transformer cannot be created or the transform fails.
     */
    private String serialize(Document doc) {
        DOMSource domSource = new DOMSource(doc);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = null;
        try {
            transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            writer.flush();
            return writer.toString();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void init() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();

            document = db.newDocument();

            // root is not attached to document here; buildTransaction attaches it, so children can
            // be added until then. The child order is fixed as store, key, device, app, and later
            // transaction, billing, card.
            root = document.createElement("mobile");
            Element store = document.createElement("store");
            store.appendChild(document.createTextNode(config.getStore()));
            root.appendChild(store);
            Element key = document.createElement("key");
            key.appendChild(document.createTextNode(config.getKey()));
            root.appendChild(key);

            addDeviceElement();
            addAppElement();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        }

    }


    private void addDeviceElement() {
        Element device = document.createElement("device");
        Element type = document.createElement("type");
        type.appendChild(document.createTextNode("Android"));
        device.appendChild(type);
        Element id = document.createElement("id");
        id.appendChild(document.createTextNode(deviceId));
        device.appendChild(id);
        Element agent = document.createElement("agent");
        // agent and accept are always sent as empty elements.
        agent.appendChild(document.createTextNode(""));
        device.appendChild(agent);
        Element accept = document.createElement("accept");
        accept.appendChild(document.createTextNode(""));
        device.appendChild(accept);
        root.appendChild(device);
    }

    private void addAppElement() {
        Element app = document.createElement("app");
        Element fname = document.createElement("name");
        fname.appendChild(document.createTextNode(appName));
        app.appendChild(fname);
        Element fversion = document.createElement("version");
        fversion.appendChild(document.createTextNode(versionName));
        app.appendChild(fversion);
        Element fuser = document.createElement("user");
        fuser.appendChild(document.createTextNode(user));
        app.appendChild(fuser);
        Element fId = document.createElement("id");
        fId.appendChild(document.createTextNode(deviceId));
        app.appendChild(fId);
        root.appendChild(app);
    }

    public String getAppName(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        // Returns the same name whatever the context holds.
        return "SampleApp";
    }

    public String buildAuthorisation(Authorisation authorisation) {
        String str = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element root = doc.createElement("mobile");
            // auth is first appended to the local mobile element and then to doc. Because a DOM
            // node has only one parent, the second append moves it, so the output has the
            // authorisation element at its top with no mobile wrapper.
            Element auth = authorisation.toElement(doc);
            root.appendChild(auth);
            doc.appendChild(auth);
            str = serialize(doc);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return str;
    }

    public String buildTransaction(Transaction transaction, Card card, Billing billing) {
        String str = null;
        // root is null only when init could not create a document builder, and in that case null
        // is returned.
        if (root != null) {

            root.appendChild(transaction.toElement(document));
            root.appendChild(billing.toElement(document));
            root.appendChild(card.toElement(document));

            // A document accepts only one element child, so a second call on the same builder
            // throws a DOMException here. Use a new builder for each transaction.
            document.appendChild(root);

            str = serialize(document);
        }
        return str;
    }

    /**
     * Falls back to an empty string when the app's own package cannot be found.
     */
    public String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
