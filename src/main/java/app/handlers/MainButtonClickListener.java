/*
 * Routes clicks for several unrelated owners through one listener, with mode choosing both the
 * owner's type and the action. Mode 0 serves the main screen's four floating buttons and tells
 * them apart by view identity: email support, open a product page, share a link, and post an
 * update notification. Modes 1 to 3 clear a text field, call a password toggle target, or switch a
 * password field's masking. Each mode casts the owner to the type it needs, so the owner must
 * match the mode.
 */
package app.handlers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenex.mindandbodyrelax.MainActivity;
import com.pelnenex.mindandbodyrelax.R;
import com.pelnenex.mindandbodyrelax.UpdatesOnPlaystore;

import compat.NotificationBuilder;
import platform.NotificationHelper;

public final class MainButtonClickListener implements View.OnClickListener {
    // Selects which kind of owner this listener works on
    public final int mode;
    /**
     * The owner is held as Object and cast inside each mode, so the constructor accepts any
     * target.
     */
    public final Object owner;
    public MainButtonClickListener(Object target, int mode) {
        this.mode = mode;
        this.owner = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                MainActivity ac = (MainActivity)this.owner;
                // The views are compared by reference, so in mode 0 a view that is none of the
                // four fabs does nothing.
                if (view == ac.fabOne) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                    intent.putExtra(Intent.EXTRA_TEXT, "mail body");

                    try {
                        // The chooser asks the user to pick an app; if none can handle the intent,
                        // the exception turns into a short toast instead of a crash.
                        ac.startActivity(Intent.createChooser(intent, "Send Email"));
                    } catch (ActivityNotFoundException ignore) {
                        Toast.makeText(ac, "No email app installed.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == ac.fabTwo) {

                    Uri website = Uri.parse(
                            "https://www.amazon.com/gp/product/B0DHQB7PHX"
                    );

                    // ACTION_VIEW on an https Uri opens in whatever browser or app handles links.
                    Intent shopIntent = new Intent(Intent.ACTION_VIEW, website);

                    try {
                        ac.startActivity(shopIntent);
                    } catch (ActivityNotFoundException ignore) {
                        Toast.makeText(ac, "Could not open the link.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == ac.fabThree) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this cool app!");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "I found this awesome app. You should try it out!\n\n" +
                                    "https://www.amazon.com/gp/product/B0DHQB7PHX"
                    );

                    try {
                        // The share text carries the link itself, so any app that accepts plain
                        // text can receive it.
                        ac.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } catch (ActivityNotFoundException ignore) {
                        Toast.makeText(ac, "No app to share.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == ac.fabFour) {
                    String channelId = "CHANNEL_ID_NOTIFICATION";
                    // A fixed id means each tap replaces the previous notification rather than
                    // adding another one.
                    int notificationId = 0;

                    NotificationBuilder builder;
                    // The builder gathers fields that build() turns into the Notification; on API
                    // 26 and above the channel id given here selects the channel it is posted to.
                    builder = new NotificationBuilder(ac.getApplicationContext(), channelId);

                    builder.notification.icon = R.drawable.ic_meditation;

                    builder.contentTitle = NotificationBuilder.toCharSequence("Updates are Available");

                    builder.contentText = NotificationBuilder.toCharSequence("New features available!");

                    // Auto-cancel removes the notification when the user taps it.
                    builder.addFlag(Notification.FLAG_AUTO_CANCEL);

                    builder.priority = Notification.PRIORITY_DEFAULT;

                    Intent intent = new Intent(ac.getApplicationContext(), UpdatesOnPlaystore.class);

                    // Tapping the notification opens UpdatesOnPlaystore; request code 0 with an
                    // equal intent on each tap gives back the same PendingIntent.
                    builder.contentIntent = PendingIntent.getActivity(
                            ac.getApplicationContext(),
                            0,
                            intent,
                            PendingIntent.FLAG_MUTABLE
                    );

                    NotificationManager manager;
                    manager = (NotificationManager) ac.getSystemService(Context.NOTIFICATION_SERVICE);

                    // On API 26 and above, the channel is created only if it is not already found,
                    // so repeated taps reuse it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (NotificationHelper.findChannel(manager) == null) {
                            NotificationChannel channel = NotificationHelper.createChannel();

                            NotificationHelper.configureChannel(channel);
                            NotificationHelper.applyChannelDefaults(channel);

                            manager.createNotificationChannel(channel);
                        }
                    }

                    // The channel is checked or created first because on API 26 and above a
                    // notification needs a channel.
                    manager.notify(notificationId, builder.build());
                }
            }
            break;
            case 1: {
                // In mode 1 the owner must be an EditTextHolder; the text is cleared in place and
                // the holder is refreshed even when getText returned null.
                textinput.EditTextHolder holder = (textinput.EditTextHolder) this.owner;
                EditText editText = holder.editText;
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) editable.clear();
                    holder.refresh();
                }
            }
            break;
            case 2: ((textinput.PasswordToggleTarget) this.owner).toggle();
                break;
            case 3: {
                textinput.PasswordFieldHolder holder = (textinput.PasswordFieldHolder) this.owner;
                TextView txtView = holder.passwordView;
                if (txtView != null) {
                    // The cursor position is read before the transformation changes, since
                    // changing it can move the selection. It is put back only when valid, because
                    // getSelectionEnd returns -1 when there is no selection.
                    int sel = txtView.getSelectionEnd();

                    // A null transformation shows plain text, and the shared
                    // PasswordTransformationMethod instance masks it again.
                    if (txtView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.passwordView.setTransformationMethod(null);
                    } else {
                        holder.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (sel >= 0) holder.passwordView.setSelection(sel);

                    holder.refresh();
                }
            }
            break;
            default:
                ((datepicker.HeaderToggle) this.owner).toggle();
                throw null;
        }
    }
}
