/*
 * Stand-in for ksoap2, which no package registry serves: only the members that
 * LoginActivity calls. It writes a SOAP 1.1 request and reads the answer for real.
 */
package org.ksoap2;

public class SoapEnvelope {
    /** SOAP 1.1, the only version this stand-in writes */
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
