/*
 * Sends command APDUs to the app's NfcEmulationService through the Messenger that its onBind
 * returns, the way the platform delivers them, and collects each reply through a replyTo
 * messenger. The payment test opens home first, which signs the member in. It then decrypts the
 * reply with AES-CBC under the same keys the backend reports and checks each part. The second test
 * never opens home and checks the replies to a payment request and to unknown or too-short
 * commands.
 */
package nl.ah.togo.presentation.nfc;

import static com.jalsanix.buildinfo.utils.HexUtils.fromHex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.time.Duration;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import nl.ah.togo.BuildConfig;
import nl.ah.togo.presentation.main.SignedInHome;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendModel.NfcTokens;

/** The reader's side of tap-to-pay: command APDUs to the app's HostApduService, as the NFC service sends them. */
@RunWith(RobolectricTestRunner.class)
public class NfcEmulationServiceTest {

    @Rule
    public final SignedInHome home = new SignedInHome();

    /**
     * Bound lazily on the first send.
     */
    private Messenger service;
    /**
     * Written by the reply messenger; stays null when the service sends no reply.
     */
    private byte[] response;

    @Test
    public void paymentRequestAnswersTheTokenEncryptedWithTheServersKeysAndDoneOpensHome() throws Exception {
        home.open();
        assertArrayEquals(fromHex("342E302E329000"), send("00A4040007F0184FE3313DA2"));
        String command = "D44001300F0E0D0C0B0A09080706050403020100";
        byte[] answer = send(command);
        NfcTokens tokens = home.backend.nfcTokens(SignedInHome.EMAIL);
        // The 20-byte command minus its first four bytes gives the 16-byte IV, bytes 4 to 19.
        byte[] iv = Arrays.copyOfRange(fromHex(command), 4, 20);
        // With the command's IV, the reply's first 16 bytes decrypt under the build's NFC key to
        // the card number the backend holds, and bytes 16 to 47 decrypt under the transmission key
        // to the payment token.
        assertArrayEquals(fromHex(tokens.encryptedCardNumber), decrypt(BuildConfig.NFC_PIN_KEY, iv, Arrays.copyOfRange(answer, 0, 16)));
        assertArrayEquals(fromHex(tokens.paymentToken), decrypt(tokens.tokenTransmissionKey, iv, Arrays.copyOfRange(answer, 16, 48)));
        // Whatever follows byte 47 must be exactly these two status bytes.
        assertArrayEquals(fromHex("9000"), Arrays.copyOfRange(answer, 48, answer.length));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // This command gets no reply, but after half a second on the main looper home has been
        // started.
        assertNull(send("D4400330"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTokenPaymentRequestIsUnansweredAndUnknownOrShortCommandsFail() throws Exception {
        // Without home opened, the payment request gets no reply at all.
        assertNull(send("D44001300F0E0D0C0B0A09080706050403020100"));
        // An unknown command and a two-byte command both get two zero bytes.
        assertArrayEquals(fromHex("0000"), send("00B0000010"));
        assertArrayEquals(fromHex("0000"), send("D440"));
    }

    private byte[] send(String hex) throws Exception {
        if (service == null) { // after the rule's backend is set
            service = new Messenger(Robolectric.setupService(NfcEmulationService.class).onBind(null));
        }
        // Cleared so that a missing reply reads as null rather than the previous answer.
        response = null;
        Message command = Message.obtain(null, HostApduService.MSG_COMMAND_APDU);
        command.getData().putByteArray(HostApduService.KEY_DATA, fromHex(hex));
        command.replyTo = new Messenger(new IMessenger.Stub() {
            @Override
            public void send(Message message) {
                response = message.getData().getByteArray(HostApduService.KEY_DATA);
            }
        });
        service.send(command);
        // Idling the main looper lets the service handle the message and reply before response is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return response;
    }

    private static byte[] decrypt(String key, byte[] iv, byte[] data) throws Exception {
        // NoPadding needs whole 16-byte blocks; the slices passed in are 16 and 32 bytes long.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fromHex(key), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
