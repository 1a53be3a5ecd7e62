package com.cyradex.liberte.activity.utils;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail through an authenticated SMTP account, Gmail's SSL server by default.
 * The system properties liberte.smtp.host, liberte.smtp.port and liberte.smtp.ssl point it at
 * another server (e.g. a local one in tests). Blocking: call it off the main thread.
 */
public class GMailSender extends Authenticator {

    private final String user;
    private final String password;
    private final Session session;

    /**
     * Connection settings are read here only once, so system properties changed after construction
     * do not affect an existing sender.
     */
    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", System.getProperty("liberte.smtp.host", "smtp.gmail.com"));
        props.setProperty("mail.smtp.port", System.getProperty("liberte.smtp.port", "465"));
        // SSL is on from the first byte, as port 465 expects. A server on a plain port needs
        // liberte.smtp.ssl set to false.
        props.setProperty("mail.smtp.ssl.enable", System.getProperty("liberte.smtp.ssl", "true"));
        props.setProperty("mail.smtp.auth", "true");
        // Without timeouts an unreachable server blocks the sending task for good
        props.setProperty("mail.smtp.connectiontimeout", "15000");
        props.setProperty("mail.smtp.timeout", "15000");
        // getInstance rather than the shared default session, so each sender keeps its own
        // properties. This object is the authenticator, answering the login that mail.smtp.auth
        // requires.
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * @param sender     address put in From
     * @param recipients one address or a comma-separated list
     * @throws Exception when the message can't be built or the server refuses or can't be reached
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // A malformed address list fails here with an AddressException, before any connection is
        // made.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
