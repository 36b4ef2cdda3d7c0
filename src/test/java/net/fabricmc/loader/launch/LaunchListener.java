package net.fabricmc.loader.launch;

import java.nio.file.Files;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Launches the mod through the stand-in launcher before JUnit finds the tests, so that the tests
 * and what they use load in the game's class loader, with the mixins applied. The launch writes
 * its config into a new temporary folder.
 */
public class LaunchListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            System.setProperty("fabric.configDir", Files.createTempDirectory("config").toString());
            Thread.currentThread().setContextClassLoader(Launcher.launch());
        } catch (Exception e) {
            throw new IllegalStateException("The launch failed", e);
        }
    }
}
