/*
 * Builds the integer user-permission flags for PDF encryption by ORing a fixed bit mask for each
 * permission that the encryption properties allow.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.output.properties.PdfEncryptionProperties;

public final class UserPermissionsCreator {

    private UserPermissionsCreator() {
        // prevent instantiation
    }

    public static int createUserPermissionFlags(PdfEncryptionProperties encryption) {
        int userPermissions = 0;
        // Null properties, or nothing allowed, return 0; for example, copying plus screen readers
        // gives 0x10 | 0x200 = 0x210.
        if (encryption != null) {
            if (encryption.isContentCopyingAllowed()) {
                // copy content
                userPermissions |= 0x10;
            }
            if (encryption.isEditingAllowed()) {
                // modify contents, modify annotations, fill in forms
                userPermissions |= 0x128;
            }
            if (encryption.isPrintingAllowed()) {
                // printing, including degraded printing
                userPermissions |= 0x804;
            }
            if (encryption.isScreenReaderAccessAllowed()) {
                // screen readers
                userPermissions |= 0x200;
            }
        }
        return userPermissions;
    }
}
