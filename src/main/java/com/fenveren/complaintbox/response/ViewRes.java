/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.fenveren.complaintbox.response;

public class ViewRes {





}
