package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class EmailSender {

    /**
     * Hands the message to an e-mail app of the user's choice, which sends it.
     */
    public static void send(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
