/*
 * Decides whether login or registration must be refused on this device. isEmulator matches known
 * emulator markers in the build fingerprint, model, hardware, product and manufacturer. The two
 * forbid checks require that match and then read the matching ban flag from the cached init
 * config.
 */
package com.q1.sdk.common.helper;

import android.os.Build;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ConfigRepository;

/**
 * Emulator detection from the build properties, and the init config's emulator login/register bans.
 */
public class EmulatorHelper {
    public static boolean isEmulator() {
        // Any single marker is enough: hardware "ranchu" alone makes this true even if the
        // fingerprint looks like a retail build.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || Build.MANUFACTURER.contains("Genymotion");
    }

    public static boolean isForbidLogin() {
        // && short-circuits, so on a device that passes as real the config repository is never
        // consulted.
        return isEmulator() && CacheFactory.obtainRepository(ConfigRepository.class).getInitConfigEntity().isSimulatorLoginForbid();
    }

    public static boolean isForbidRegister() {
        return isEmulator() && CacheFactory.obtainRepository(ConfigRepository.class).getInitConfigEntity().isSimulatorRegisterForbid();
    }
}
