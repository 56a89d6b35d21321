/*
 * Declares an empty class with no fields or methods.
 */
package com.android.sentinel.hikvision.camerasdk;

public class EzvizApplication {
}
