/*
 * Turns throwables into text. stackTraceToString prints the full trace into an in-memory writer.
 * getDescription, used as the analytics ExceptionParser, puts the thread name in front, giving
 * text such as "Thread: main, Exception: " followed by the trace.
 */
package ru.renteno.stat;

import com.google.android.gms.analytics.ExceptionParser;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceFormatter implements ExceptionParser {
    public static String stackTraceToString(Throwable e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result, true);
        e.printStackTrace(printWriter);
        return result.getBuffer().toString();
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        // 4 is only the initial capacity; the builder grows as text is appended.
        StringBuilder trace = new StringBuilder(4);

        trace.append("Thread: ").append(threadName).append(", ").append("Exception: ").append(stackTraceToString(throwable));

        return trace.toString();
    }
}
