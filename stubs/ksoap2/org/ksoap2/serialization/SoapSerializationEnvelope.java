/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope):
 * writes the request as a SOAP 1.1 envelope and reads the result out of the answer.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services want the parameters in the operation's namespace */
    public boolean dotNet;
    private SoapObject bodyOut;
    private Object response;

    /**
     * The version is ignored: this stub always writes a SOAP 1.1 envelope, while ksoap2 keeps the
     * version and writes by it.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /**
     * Gives the result's text as a String, or null, where ksoap2 gives a SoapPrimitive for a
     * simple result.
     */
    public Object getResponse() {
        return response;
    }

    public String write() {
        String operation = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body><").append(operation)
                .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(bodyOut.namespace).append("\">");
        for (PropertyInfo property : bodyOut.properties) {
            String value = String.valueOf(property.value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            xml.append('<').append(property.name).append('>').append(value).append("</").append(property.name).append('>');
        }
        return xml.append("</").append(operation).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads the answer: the text of the result element, or the fault as an exception */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
        Element answer = firstElement(body);
        if ("Fault".equals(answer.getLocalName())) {
            throw new IOException(answer.getElementsByTagName("faultstring").item(0).getTextContent());
        }
        Element result = firstElement(answer);
        response = result == null ? null : result.getTextContent();
    }

    private static Element firstElement(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }
}
