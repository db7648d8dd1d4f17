/*
 * Static constants that gather the web-service base address, SOAP action prefixes, service
 * endpoints and a timeout value in one place; none of them change at runtime.
 */
package com.fenveren.complaintbox.Utils;

public class Config {
    public static final String api_url = "https://ws.service.example/";
    public static final int TimeOut = 180000;
    public static final String str_SOAPActURL = "http://ws.service.example/";
    public static final String str_URL = "http://ws.service.example/imageService.asmx";
    public static final String AEH_ActURL = "http://ws.service.example/";
    public static final String AEH_URL = "http://ws.service.example/imageService.asmx";
}
