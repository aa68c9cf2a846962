/*
 * Reads the platform SDK level once, by reflection, so the class also loads where the Android
 * Build class is absent. The nested holder computes sdkInt on first access; a failure of any kind
 * or a non-Integer field gives null, and so does a value of zero or less.
 */
package compat.sdk;

import java.lang.reflect.Field;

import platform.PlatformSupport;

public final class BuildCompat extends PlatformSupport
{
    public static final class SdkVersionHolder
    {
        public static final Integer sdkInt = resolveSdkInt();

        private static Integer resolveSdkInt()
        {
            final Integer sdk = readSdkInt();
            // Example: SDK_INT 0 gives null, while 30 gives 30.
            return (sdk != null && sdk > 0) ? sdk : null;
        }

        private static Integer readSdkInt()
        {
            try
            {
                // Reads Build.VERSION.SDK_INT via reflection
                final Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                final Object value = field.get(null);
                if (value instanceof Integer) return (Integer) value;
                return null;
            } catch (Throwable e)
            {
                return null;
            }
        }
    }
}
