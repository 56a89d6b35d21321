// Stand-in for the camera SDK's inner exception (com.videogo.exception.InnerException): the vendor's SDK is not
// served here.
package com.videogo.exception;

public class InnerException extends Exception {
}
