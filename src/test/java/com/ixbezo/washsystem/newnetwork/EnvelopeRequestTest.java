/*
 * Checks how EnvelopeRequest builds a SOAP 1.2 envelope. getRawXMLRequest writes each header entry
 * inside a credential header element and each body entry inside an element named after the method.
 * bodyMap and headerMap add the stored user's login fields only when their identity flag is true.
 */
package com.ixbezo.washsystem.newnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeRequestTest {

    /**
     * The user stored by one test is removed after it, so another test never finds someone logged
     * in.
     */
    @After
    public void logOut() {
        SPUtil.clearUserInfo();
    }

    @Test
    public void soapEnvelopeCarriesCredentialsInTheHeaderAndParametersInTheMethodBody() {
        // The expected XML lists the elements in insertion order, so both maps must keep that
        // order for the exact string compare to hold.
        Map<String, String> header = new LinkedHashMap<>();
        header.put("Website", "f01");
        header.put("Key", "k9");
        Map<String, String> body = new LinkedHashMap<>();
        body.put("taskNo", "T100");
        body.put("quantity", "12");

        String xml = EnvelopeRequest.getRawXMLRequest("f01", "SubmitTask", body, header);

        // platfrom is written with value 0 after the caller's own parameters, although the body
        // map passed in did not contain it.
        assertEquals("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:tem=\"http://tempuri.org/\">"
                + "<soap:Header><tem:CredentialSoapHeader><tem:Website>f01</tem:Website><tem:Key>k9</tem:Key>"
                + "</tem:CredentialSoapHeader></soap:Header><soap:Body><tem:SubmitTask>"
                + "<tem:taskNo>T100</tem:taskNo><tem:quantity>12</tem:quantity><tem:platfrom>0</tem:platfrom>"
                + "</tem:SubmitTask></soap:Body></soap:Envelope>", xml);
    }

    @Test
    public void loggedInUserIsSentWithTheRequestOnlyWhenIdentityIsAsked() {
        UserEntity user = new UserEntity();
        user.employeeName = "Li";
        user.employeeGuid = "g-1";
        user.seckey = "s-2";
        user.userId = "u-3";
        SPUtil.putUser(user);

        Map<String, String> body = EnvelopeRequest.bodyMap(false, true);
        // With the identity flag set, Key and UserID come from the stored user while Website is
        // the argument passed in.
        Map<String, String> header = EnvelopeRequest.headerMap("f01", true);
        assertEquals("Li", body.get("sLoginName"));
        assertEquals("g-1", body.get("sLoginGuid"));
        assertEquals("0", body.get("platfrom"));
        assertEquals("s-2", header.get("Key"));
        assertEquals("u-3", header.get("UserID"));
        assertEquals("f01", header.get("Website"));

        assertFalse(EnvelopeRequest.bodyMap(false, false).containsKey("sLoginName"));
        assertFalse(EnvelopeRequest.headerMap("f01", false).containsKey("Key"));
    }
}
