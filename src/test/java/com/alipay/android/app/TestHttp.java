/*
 * Helpers shared by the tests: a JDK HttpServer on loopback with one handler for every path, URLs
 * built from the port it actually bound, plain responses, generated PNG bytes, and a polling wait.
 * The wait also runs Robolectric's main looper, so work posted to the UI thread is delivered while
 * it waits.
 */
package com.alipay.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A test's own HTTP server on 127.0.0.1, a real PNG, and waiting on the UI thread.
 */
public final class TestHttp
{
    public static HttpServer start(int port, HttpHandler handler) throws IOException
    {
        // Port 0 lets the system choose a free port, which url() reads back; a backlog of 0 leaves
        // the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A port that nothing listens on. */
    public static int freePort() throws IOException
    {
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }

    public static void respond(HttpExchange exchange, int status, byte[] body) throws IOException
    {
        // The request body is read to the end before the answer is sent.
        exchange.getRequestBody().readAllBytes();
        // For HttpServer, a length of -1 means no body, while 0 would mean a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    public static byte[] png(int width, int height) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, which is enough to decode as a width x height
        // bitmap.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Runs the UI thread's messages until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // 200 rounds of 50 ms make up the ten-second limit; if the condition already holds, the
        // loop never runs.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            // Idling runs the messages that background work has posted to the main looper, and the
            // condition usually depends on them.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition reached in the last round still passes.
        if (!condition.getAsBoolean())
        {
            throw new AssertionError("condition not reached");
        }
    }
}
