/*
 * A callback contract with a single method that is handed a received message's text.
 */
package com.fenveren.complaintbox.Utils;

public interface SmsListener {
    public void messageReceived(String messageText);
}
