package com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode;

import android.content.Context;
import android.net.Uri;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.util.ArrayList;
import java.util.List;

/** What WhatsApp's sticker-pack contract needs: the pack model served by StickerContentProvider. */
public class WhatsAppBasedCode {

    /**
     * A sticker pack built from saved pictures. Each sticker is a content Uri of the picture; its
     * file name (the Uri's last segment) is the name WhatsApp asks the provider for. The first
     * sticker doubles as the tray icon.
     */
    public static class StickerPack {
        private final String identifier;
        private final String name;
        private final String publisher;
        private final List<Uri> stickers;

        public StickerPack(String identifier, String name, List<Uri> stickers, Context context) {
            this.identifier = identifier;
            this.name = name;
            this.publisher = context.getString(R.string.app_name);
            this.stickers = new ArrayList<>(stickers);
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            return name;
        }

        public String getPublisher() {
            return publisher;
        }

        public List<Uri> getStickers() {
            return stickers;
        }

        public String getTrayImageFile() {
            return stickers.isEmpty() ? "" : stickers.get(0).getLastPathSegment();
        }

        /** The sticker whose file name is fileName, or null. */
        public Uri getSticker(String fileName) {
            for (Uri uri : stickers) {
                if (fileName.equals(uri.getLastPathSegment())) return uri;
            }
            return null;
        }

        @Override
        public String toString() {
            return "StickerPack{" + identifier + ", " + name + ", " + stickers.size() + " stickers}";
        }
    }
}
