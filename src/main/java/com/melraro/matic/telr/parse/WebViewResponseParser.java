/*
 * Parses an XML reply with a mobile root into a WebViewResponse with the same pull-parser pattern
 * as AuthorisationParser: parse positions on the root, parseMobile looks for the first webview
 * child, parseWebView reads its start, close, abort, code and trace children, and skipElement
 * steps over everything else. Each helper leaves the shared parser on the end tag it consumed.
 * Errors are printed and produce null.
 */
package com.melraro.matic.telr.parse;

import android.util.Xml;

import com.melraro.matic.telr.data.WebViewResponse;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WebViewResponseParser {

    private static final String namespace = null;

    /**
     * Returns null on malformed XML, on a root other than mobile, or on a reply without webview.
     */
    public static WebViewResponse parse(String xml) {
        WebViewResponse webViewResponse = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            webViewResponse = parseMobile(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return webViewResponse;
    }

    private static WebViewResponse parseMobile(XmlPullParser parser) throws IOException, XmlPullParserException {
        WebViewResponse webViewResponse = null;

        parser.require(XmlPullParser.START_TAG, namespace, "mobile");

        // The loop ends at the root's end tag; non-start events such as whitespace text are passed
        // over.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            // break keeps only the first webview; the rest of the document is not read.
            if (name.equals("webview")) {
                webViewResponse = parseWebView(parser);
                break;
            } else {
                skipElement(parser);
            }
        }
        return webViewResponse;
    }


    /**
     * An empty element gives an empty string, while an absent one leaves the caller's variable
     * null, so the two cases stay distinguishable.
     */
    private static String readText(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        String result = "";

        parser.require(XmlPullParser.START_TAG, namespace, tag);
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, namespace, tag);
        return result;
    }

    /**
     * Children may appear in any order; unknown ones are skipped with their contents, and a
     * repeated one overwrites the earlier value.
     */
    private static WebViewResponse parseWebView(XmlPullParser parser) throws IOException, XmlPullParserException {
        String start = null;
        String close = null;
        String abort = null;
        String code = null;
        String trace = null;

        parser.require(XmlPullParser.START_TAG, namespace, "webview");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("start")) {
                start = readText(parser, "start");
            } else if (name.equals("close")) {
                close = readText(parser, "close");
            } else if (name.equals("abort")) {
                abort = readText(parser, "abort");
            } else if (name.equals("code")) {
                code = readText(parser, "code");
            } else if (name.equals("trace")) {
                trace = readText(parser, "trace");
            } else {
                skipElement(parser);
            }
        }
        WebViewResponse response = new WebViewResponse(start, close, abort, code, trace);

        return response;
    }

    /**
     * depth counts open tags inside the skipped element: starting at 1, each child start raises it
     * and each end lowers it, so reaching 0 means the skipped element's own end tag was consumed.
     */
    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }


}
