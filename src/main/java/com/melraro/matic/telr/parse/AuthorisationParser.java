/*
 * Parses an XML reply with a mobile root into an AuthorisationResponse using a pull parser. parse
 * sets up the parser and moves to the root, parseMobile scans the root's children for the first
 * auth element, and parseAuthorisation collects its known children through readText while
 * skipElement passes over anything else. All helpers share the one parser, and each leaves it on
 * the end tag of what it consumed so the caller's next() reaches the following sibling. Parse and
 * read errors are printed and yield null.
 */
package com.melraro.matic.telr.parse;

import android.util.Xml;

import com.melraro.matic.telr.data.AuthorisationResponse;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AuthorisationParser {

    private static final String namespace = null;

    /**
     * Returns null when the root is not mobile, when no auth child exists, or on malformed XML;
     * namespace processing is off, so tag names are matched as written, and nextTag skips leading
     * whitespace to reach the root start tag.
     */
    public static AuthorisationResponse parse(String xml) {
        AuthorisationResponse response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            response = parseMobile(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Fields whose child is absent stay null, a repeated child keeps the last value read, and
     * unknown children are skipped whole so their nested end tags cannot end this loop early.
     */
    private static AuthorisationResponse parseAuthorisation(XmlPullParser parser) throws IOException, XmlPullParserException {
        String status = null, code = null, message = null, tranref = null, cvv = null, avs = null, cardcode = null, cardlast4 = null;

        parser.require(XmlPullParser.START_TAG, namespace, "auth");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            if (name.equals("status")) {
                status = readText(parser, "status");
            } else if (name.equals("code")) {
                code = readText(parser, "code");
            } else if (name.equals("message")) {
                message = readText(parser, "message");
            } else if (name.equals("tranref")) {
                tranref = readText(parser, "tranref");
            } else if (name.equals("cvv")) {
                cvv = readText(parser, "cvv");
            } else if (name.equals("avs")) {
                avs = readText(parser, "avs");
            } else if (name.equals("cardcode")) {
                cardcode = readText(parser, "cardcode");
            } else if (name.equals("cardlast4")) {
                cardlast4 = readText(parser, "cardlast4");
            } else {
                skipElement(parser);
            }
        }

        AuthorisationResponse authorisationResponse = new AuthorisationResponse(status, code, message, tranref, cvv, avs, cardcode, cardlast4);
        return authorisationResponse;
    }

    /**
     * Returns the element's text, or an empty string for an empty element; an element holding a
     * child tag fails the final require and aborts the whole parse.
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

    private static AuthorisationResponse parseMobile(XmlPullParser parser) throws IOException, XmlPullParserException {
        AuthorisationResponse response = null;

        parser.require(XmlPullParser.START_TAG, namespace, "mobile");

        // The loop ends at the root's end tag; non-start events such as whitespace text are passed
        // over.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            // Stops at the first auth; later siblings are never read.
            if (name.equals("auth")) {
                response = parseAuthorisation(parser);
                break;
            } else {
                skipElement(parser);
            }
        }
        return response;
    }

    /**
     * Precondition: positioned on a start tag. For an element a containing b, depth goes from 1 to
     * 2 at b's start, back to 1 at b's end and to 0 at a's end, leaving the parser on a's end tag.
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
