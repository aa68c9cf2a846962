/*
 * Tests HttpClientHelper's answer handling without a network. parseResponse pulls the JSON out of
 * a SOAP envelope by the request's method name and raises errors when that result is missing.
 * toNetworkException words transport failures for the user.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.init.HostLifecycleTarget;
import app.net.RouterLogger;
import app.util.AppUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientHelperTest {

    private final HttpClientHelper client = new HttpClientHelper(new RouterLogger(0), new AppUtils(), NetLogger.EMPTY);

    private static NetRequest request(String method) {
        return new NetRequest(new NetRequest.Builder(new HostLifecycleTarget(null), method));
    }

    @Test
    public void soapAnswerIsUnwrappedToTheJsonOfItsMethod() throws Exception {
        String soap = "<?xml version=\"1.0\"?><soap:Envelope><soap:Body><GetHome2Response><GetHome2Result>"
                + "{\"result\":{\"status\":1}}</GetHome2Result></GetHome2Response></soap:Body></soap:Envelope>";

        // The JSON is taken from between the method name's Result tags, here GetHome2Result. An
        // answer that is already bare JSON comes back trimmed of surrounding whitespace.
        assertEquals("{\"result\":{\"status\":1}}", client.parseResponse(request("GetHome2"), soap));
        assertEquals("[1,2]", client.parseResponse(request("GetHome2"), "  [1,2]\n"));
    }

    @Test
    public void missingMethodOrAnswerWithoutResultIsAnError() {
        NetException notFound = assertThrows(NetException.class,
                () -> client.parseResponse(request("GetHome2"), "<h1>404 - Not Found</h1>"));
        assertTrue(notFound.getMessage().contains("404"));

        // A result element for another method does not count, and the error names the element that
        // was looked for.
        NetException otherMethod = assertThrows(NetException.class,
                () -> client.parseResponse(request("GetHome2"), "<GetNewsResult>{}</GetNewsResult>"));
        assertTrue(otherMethod.getMessage().contains("GetHome2Result"));
    }

    @Test
    public void timeoutsAreToldApartFromOtherNetworkFailures() {
        // A SocketTimeoutException, or an IOException whose message contains timeout even in upper
        // case, gets the timeout text. Other IO failures get the general network text.
        assertEquals("网络连接超时，请稍后重试", HttpClientHelper.toNetworkException(new SocketTimeoutException()).getMessage());
        assertEquals("网络连接超时，请稍后重试", HttpClientHelper.toNetworkException(new IOException("Read TIMEOUT")).getMessage());
        assertEquals("网络不给力，请稍后重试", HttpClientHelper.toNetworkException(new IOException("reset")).getMessage());
    }
}
