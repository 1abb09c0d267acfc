/*
 * Tests NetWrapperDefaultImpl against a local server in three cases. A request's URL and body pass
 * through a decorator chain, a download appends to a partial file by way of a Range header, and a
 * request to a closed port throws IOException.
 */
package com.alipay.android.app.ui.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alipay.android.app.TestHttp;
import com.alipay.android.app.model.RequestConfig;
import com.alipay.android.app.ui.packaging.PackModel;
import com.alipay.android.app.ui.packaging.decorator.BaseDecorator;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetWrapperDefaultImplTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The server handler writes what the request carried here, and the test checks it afterwards.
     */
    private final String[] seen = new String[2];

    @Test
    public void requestGoesThroughTheDecoratorChain() throws Exception
    {
        HttpServer server = TestHttp.start(0, exchange -> {
            seen[0] = exchange.getRequestURI().getQuery();
            seen[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            TestHttp.respond(exchange, 201, "pong".getBytes(StandardCharsets.UTF_8));
        });
        // An outer decorator wraps a plain one; each override appends its part and then defers to
        // super, so the URL gains ?sign=1 and the body gains &signed.
        BaseDecorator chain = new BaseDecorator(new BaseDecorator())
        {
            @Override
            public String decorateUrl(String url, RequestConfig config)
            {
                return super.decorateUrl(url + "?sign=1", config);
            }

            @Override
            public String decorateBody(String body, RequestConfig config)
            {
                return super.decorateBody(body + "&signed", config);
            }
        };
        try
        {
            PackModel pack = new NetWrapperDefaultImpl(chain).request(new RequestConfig(TestHttp.url(server, "/pay")), "a=1");
            assertEquals(201, pack.getState());
            assertEquals("pong", new String(pack.getData(), StandardCharsets.UTF_8));
            // The server separates the query from the path, so only sign=1 is seen; the status 201
            // shows that the real status code is passed through into the pack.
            assertEquals("sign=1", seen[0]);
            assertEquals("a=1&signed", seen[1]);
        }
        finally
        {
            // Stopped in finally, so a failing assertion does not leave the server bound.
            server.stop(0);
        }
    }

    @Test
    public void downloadResumesWhereTheFileEnds() throws Exception
    {
        final byte[] data = new byte[100000];
        for (int i = 0; i < data.length; i++)
        {
            // A repeating byte pattern, so a misplaced or repeated chunk makes the final
            // comparison fail.
            data[i] = (byte) (i * 31);
        }
        File file = folder.newFile();
        // The file already holds the first 30000 bytes.
        Files.write(file.toPath(), Arrays.copyOf(data, 30000));
        HttpServer server = TestHttp.start(0, exchange -> {
            seen[0] = exchange.getRequestHeaders().getFirst("Range");
            // Removing every non-digit turns "bytes=30000-" into 30000, the offset the reply
            // starts from.
            int from = Integer.parseInt(seen[0].replaceAll("\\D", ""));
            TestHttp.respond(exchange, 206, Arrays.copyOfRange(data, from, data.length));
        });
        try
        {
            assertTrue(new NetWrapperDefaultImpl(new BaseDecorator()).download(TestHttp.url(server, "/f"), file));
            assertEquals("bytes=30000-", seen[0]);
            // The file equals all 100000 bytes only if the 70000 bytes received were appended
            // after the existing 30000.
            assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerFails() throws Exception
    {
        // freePort gives a port that nothing listens on, so the connection is refused.
        final RequestConfig config = new RequestConfig("http://127.0.0.1:" + TestHttp.freePort() + "/pay");
        assertThrows(IOException.class, () -> new NetWrapperDefaultImpl(new BaseDecorator()).request(config, ""));
    }
}
