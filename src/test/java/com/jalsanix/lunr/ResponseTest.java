/*
 * Checks that Gson, given the full generic type, fills Response's data from a JSON "data" object
 * and leaves it null when the key is absent.
 */
package com.jalsanix.lunr;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import nl.ah.togo.data.onboarding.sms.response.SmsCodeResponse;
import org.junit.Test;

public class ResponseTest {

    /**
     * The anonymous TypeToken keeps the type argument, which Response.class alone would lose.
     */
    private final Type type = new TypeToken<Response<SmsCodeResponse>>() { }.getType();

    @Test
    public void gsonReadsTheDataEnvelope() {
        Response<SmsCodeResponse> response = new Gson().fromJson("{\"data\": {\"valid\": true}}", type);
        assertTrue(response.getData().isValid());

        Response<SmsCodeResponse> empty = new Gson().fromJson("{}", type);
        assertNull(empty.getData());
    }
}
