/*
 * Unit checks of helpers. LoginParam must give only the fields that were set, both as a map and as
 * JSON. The Text response handler must send a location query. RSAUtil output must be readable with
 * the matching private key. SPUtil must return empty or null for values never saved, and clearing
 * one key must leave the others.
 */
package com.gartezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.gartezo.android.Util.RSAUtil;
import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.activity.LoginActivity;
import com.gartezo.android.activity.Text;
import com.gartezo.android.param.LoginParam;

import org.json.JSONObject;
import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

public class UtilTest extends AppTest {

    @Test
    public void loginParamGivesItsSetFields() throws Exception {
        LoginParam param = new LoginParam();
        param.setYhDm("zhangsan");
        param.setEquipId("dev");
        Map<String, String> expected = new HashMap<>();
        expected.put("yhDm", "zhangsan");
        expected.put("equipId", "dev");
        assertEquals(expected, param.getParams());
        JSONObject json = new JSONObject(param.getJsonParams());
        // Only the two fields that were set may appear; unset fields are left out rather than
        // written as null.
        assertEquals(2, json.length());
        assertEquals("dev", json.getString("equipId"));
    }

    @Test
    public void locationProbePostsTheNextQuery() throws Exception {
        // onResponse is called directly with an empty JSON object. The test expects it to send a
        // follow-up request to the location path with the given query.
        new Text(start(LoginActivity.class)).onResponse("{}", null);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getRequestLine().contains("/dianhua_api/open/location?tel=13900020551 "));
    }

    @Test
    public void rsaEncryptsForTheKeyHolder() throws Exception {
        // The test makes its own key pair so that it holds the private key needed to read the
        // result.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String sent = RSAUtil.encryptDataByPublicKey("zhangsanpwasdf".getBytes(), RSAUtil.keyStrToPublicKey(publicKey));
        // Decrypting with PKCS#1 v1.5 padding must recover the input, so RSAUtil must use that
        // padding and Base64-encode its output.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("zhangsanpwasdf", new String(cipher.doFinal(Base64.decode(sent, Base64.DEFAULT))));
    }

    @Test
    public void savedValuesAndTheirAbsence() {
        // Before anything is saved, the token reads as an empty string and the user as null.
        assertEquals("", SPUtil.getString(app, "etoken"));
        assertNull(SPUtil.readObject(app, "user"));
        saveUser();
        // Clearing "user" must leave the etoken value in place.
        SPUtil.clearData(app, "user");
        assertNull(SPUtil.readObject(app, "user"));
        assertEquals("tok", SPUtil.getString(app, "etoken"));
    }
}
