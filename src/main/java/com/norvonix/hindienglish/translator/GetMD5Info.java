package com.norvonix.hindienglish.translator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Fingerprint of a package's signing certificate.
 */
public class GetMD5Info {

    /**
     * Lower-case MD5 hex of the first signing certificate, or "" when the package has none or
     * cannot be read.
     */
    public static String getMD5Info(Context context, String packageName) {
        try {
            PackageInfo package_info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = package_info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest) {
                md5.append(String.format("%02x", b));
            }
            return md5.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
