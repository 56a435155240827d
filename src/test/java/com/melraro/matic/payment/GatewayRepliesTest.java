/*
 * Feeds XML strings straight to the two payment-gateway reply parsers, without starting any
 * screen, and checks the fields the payment screens read from each.
 */
package com.melraro.matic.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melraro.matic.telr.data.AuthorisationResponse;
import com.melraro.matic.telr.data.WebViewResponse;
import com.melraro.matic.telr.parse.AuthorisationParser;
import com.melraro.matic.telr.parse.WebViewResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway's two replies as the payment screens read them. */
@RunWith(RobolectricTestRunner.class)
public class GatewayRepliesTest {

    @Test
    public void webviewReplyGivesStartAndCloseUrls() {
        // An element before the webview element is skipped; the fields come from inside webview.
        WebViewResponse reply = WebViewResponseParser.parse("<mobile><other><x/></other><webview>"
                + "<start>http://localhost/start</start><close>http://localhost/close</close><code>C1</code>"
                + "</webview></mobile>");
        assertEquals("http://localhost/start", reply.getStart());
        assertEquals("http://localhost/close", reply.getClose());
        assertEquals("C1", reply.getCode());
        // A field missing from the reply comes back as null.
        assertNull(reply.getAbort());
        // A reply without a webview element gives null, and so does input that is not XML, instead
        // of throwing.
        assertNull(WebViewResponseParser.parse("<mobile><auth/></mobile>"));
        assertNull(WebViewResponseParser.parse("not xml"));
    }

    @Test
    public void authReplyIsSuccessfulOnlyWhenAuthorised() {
        AuthorisationResponse approved = AuthorisationParser.parse("<mobile><auth><status>A</status>"
                + "<tranref>T9</tranref><cardlast4>1111</cardlast4></auth></mobile>");
        // A status of A is the only one shown to count as successful, and the transaction
        // reference and last four digits are read with it.
        assertTrue(approved.isSuccessful());
        assertEquals("T9", approved.getTranref());
        assertEquals("1111", approved.getCardlast4());
        AuthorisationResponse declined = AuthorisationParser.parse("<mobile><auth><status>D</status>"
                + "<message>Declined</message></auth></mobile>");
        // A status of D is not successful, and its message is still read so it can be shown.
        assertFalse(declined.isSuccessful());
        assertEquals("Declined", declined.getMessage());
    }
}
