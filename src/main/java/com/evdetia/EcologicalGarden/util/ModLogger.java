/*
 * Sends each message to the SLF4J logger named ecologicalgarden and also appends a timestamped,
 * level-tagged copy to a log file. The file writer is opened once, when the class is first loaded,
 * in append mode with each printed line flushed. If opening fails, file output becomes a no-op
 * while SLF4J logging continues. The entry, exit and registry helpers only build a message and
 * delegate to debug or info, and close writes a closing banner and releases the writer.
 */
package com.evdetia.EcologicalGarden.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple logging utility for debugging mod loading and functionality
 * Writes logs to both console and D:/logs folder
 */
public class ModLogger {
    
    private static final String LOG_DIR = "D:/logs";
    private static final String LOG_FILE = "mod_loading.log";
    /**
     * Set only by the static initializer and left null if the file cannot be opened; logToFile and
     * the stack-trace path check it before writing.
     */
    private static PrintWriter fileWriter;
    private static final Logger SLF4J_LOGGER = LoggerFactory.getLogger("ecologicalgarden");

    static {
        // Runs on the first use of the class, so the writer exists before any logging method can
        // run.
        initializeFileLogger();
    }

    private static void initializeFileLogger() {
        try {
            // Create logs directory if it doesn't exist
            File logDir = new File(LOG_DIR);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            // Create log file
            File logFile = new File(logDir, LOG_FILE);
            // The true flag opens the file in append mode, so each startup adds to the same file
            // instead of replacing it.
            FileOutputStream fos = new FileOutputStream(logFile, true); // Append mode
            OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            fileWriter = new PrintWriter(osw, true); // Auto-flush

            // Write initial message
            logToFile("=== Ecological Garden Mod Logger Initialized ===");
            logToFile("Log file: " + logFile.getAbsolutePath());
            logToFile("Timestamp: " + getCurrentTimestamp());
            logToFile("================================================");

        } catch (IOException e) {
            // Only IOException is caught here. The writer stays null, and later calls still reach
            // SLF4J.
            System.err.println("Failed to initialize file logger: " + e.getMessage());
        }
    }

    private static String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    private static void logToFile(String message) {
        if (fileWriter != null) {
            // Each line starts with the bracketed time in year-month-day
            // hour:minute:second.millisecond form, followed by the message, which the public
            // methods prefix with its level tag.
            fileWriter.println("[" + getCurrentTimestamp() + "] " + message);
        }
    }

    public static void info(String message) {
        String fullMessage = "[INFO] " + message;
        SLF4J_LOGGER.info(message);
        logToFile(fullMessage);
    }

    public static void debug(String message) {
        String fullMessage = "[DEBUG] " + message;
        // The file copy is written even when SLF4J has debug output disabled, so the file can hold
        // entries the console does not show.
        SLF4J_LOGGER.debug(message);
        logToFile(fullMessage);
    }

    public static void warn(String message) {
        String fullMessage = "[WARN] " + message;
        SLF4J_LOGGER.warn(message);
        logToFile(fullMessage);
    }

    public static void error(String message) {
        String fullMessage = "[ERROR] " + message;
        SLF4J_LOGGER.error(message);
        logToFile(fullMessage);
    }

    public static void error(String message, Throwable throwable) {
        // The file line appends the throwable's message, where a null message appears as the text
        // null, and the full stack trace follows it. SLF4J receives the throwable itself and
        // formats it on its own.
        String fullMessage = "[ERROR] " + message + " - " + throwable.getMessage();
        SLF4J_LOGGER.error(message, throwable);
        logToFile(fullMessage);
        if (fileWriter != null) {
            throwable.printStackTrace(fileWriter);
        }
    }

    public static void logMethodEntry(String className, String methodName) {
        String message = "Entering " + className + "." + methodName + "()";
        debug(message);
    }

    public static void logMethodExit(String className, String methodName) {
        String message = "Exiting " + className + "." + methodName + "()";
        debug(message);
    }

    public static void logRegistry(String registryType, String registryName) {
        String message = "Registering " + registryType + ": " + registryName;
        info(message);
    }

    /**
     * The field keeps the closed writer afterwards, so later log calls no longer reach the file,
     * though SLF4J output still works.
     */
    public static void close() {
        if (fileWriter != null) {
            logToFile("=== Ecological Garden Mod Logger Shutting Down ===");
            fileWriter.close();
        }
    }
}
