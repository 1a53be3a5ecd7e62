/*
 * Runs GMailSender without an Android runtime against GreenMail on a free local port, with the
 * liberte.smtp system properties pointing at it and SSL off. One test expects a delivered message,
 * the other an exception once the server is stopped.
 */
package com.cyradex.liberte.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyradex.liberte.activity.utils.GMailSender;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

/**
 * GMailSender against a local GreenMail SMTP server (plain SMTP with authentication).
 */
public class GMailSenderTest {

    private GreenMail greenMail;

    @Before
    public void setUp() throws IOException {
        int port;
        // The system picks a free port; closing the socket lets GreenMail bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("liberte.smtp.host", "127.0.0.1");
        System.setProperty("liberte.smtp.port", String.valueOf(port));
        System.setProperty("liberte.smtp.ssl", "false");
        greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // Same login and password as the GMailSender constructor below, so authentication
        // succeeds.
        greenMail.setUser("contact@liberte.test", "contact@liberte.test", "secret");
        greenMail.start();
    }

    @After
    public void tearDown() {
        greenMail.stop();
        // Cleared because system properties outlive the test.
        System.clearProperty("liberte.smtp.host");
        System.clearProperty("liberte.smtp.port");
        System.clearProperty("liberte.smtp.ssl");
    }

    @Test
    public void sendsOneMessage() throws Exception {
        new GMailSender("contact@liberte.test", "secret")
                .sendMail("Feedback: hello", "Platform 1.0, from reader@liberte.test: nice app", "reader@liberte.test", "contact@liberte.test");

        // Blocks up to 5000 ms until one message has arrived.
        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("Feedback: hello", received[0].getSubject());
        assertTrue(((String) received[0].getContent()).contains("from reader@liberte.test: nice app"));
    }

    @Test
    public void throwsWhenTheServerIsDown() {
        // With nothing listening the connection is refused, and any Exception from sendMail
        // satisfies the test.
        greenMail.stop();
        try {
            new GMailSender("contact@liberte.test", "secret").sendMail("s", "b", "reader@liberte.test", "contact@liberte.test");
            // Reached only if sendMail returned normally.
            fail("no exception");
        } catch (Exception expected) {
            // connection refused
        }
    }
}
