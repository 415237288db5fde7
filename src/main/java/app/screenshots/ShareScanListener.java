package app.screenshots;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

    // ═══════════════════════════════════════════════════════════
    //  SHARE SCAN LISTENER
    // ═══════════════════════════════════════════════════════════
    public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
        /**
         * 0 runs the first branch; any other value runs the identical default branch.
         */
        public final int mode;
        public final ScreenshotAdapter adapter;
        /**
         * ObjectRef filled earlier with the share text; its element is cast to String when the
         * intent is built.
         */
        public final kotlin.jvm.internal.Ref.ObjectRef shareString;

        public ShareScanListener(ScreenshotAdapter adapter, kotlin.jvm.internal.Ref.ObjectRef shareString, int param) {
            this.mode = param;
            this.adapter = adapter;
            this.shareString = shareString;
        }

        @Override
        public final void onScanCompleted(String path, Uri uri) {
            switch (this.mode) {
                case 0: {
                    ScreenshotAdapter adapterRef = this.adapter;
                    kotlin.jvm.internal.Ref.ObjectRef shareStringRef = this.shareString;
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");
                    Intrinsics.checkNotNullParameter(shareStringRef, "$shareString");

                    // setFlags replaces every flag on the intent with the given value instead of
                    // adding to them.
                    Intent intent = new Intent()
                            .setAction("android.intent.action.SEND")
                            .setType("image/*")
                            .setFlags(1)
                            .putExtra("android.intent.extra.TEXT", (String) shareStringRef.element)
                            .putExtra("android.intent.extra.STREAM", uri);

                    // The chooser title is a fixed string, not a localized resource.
                    Intent chooser = Intent.createChooser(intent, "Share Screenshot");
                    adapterRef.context.startActivity(chooser);
                    break;
                }
                // Any mode other than 0 runs this branch, with the same intent and chooser.
                default: {
                    ScreenshotAdapter adapterRef = this.adapter;
                    kotlin.jvm.internal.Ref.ObjectRef shareStringRef = this.shareString;
                    int mode = CardItemHolder.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");
                    Intrinsics.checkNotNullParameter(shareStringRef, "$shareString");

                    Intent intent = new Intent()
                            .setAction("android.intent.action.SEND")
                            .setType("image/*")
                            .setFlags(1)
                            .putExtra("android.intent.extra.TEXT", (String) shareStringRef.element)
                            .putExtra("android.intent.extra.STREAM", uri);

                    Intent chooser = Intent.createChooser(intent, "Share Screenshot");
                    adapterRef.context.startActivity(chooser);
                    break;
                }
            }
        }
    }
