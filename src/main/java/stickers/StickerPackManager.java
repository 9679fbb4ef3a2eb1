package stickers;

import com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.WhatsAppBasedCode.StickerPack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The sticker packs built in this run of the app; StickerContentProvider serves them. */
public final class StickerPackManager {
    private static final List<StickerPack> packs = new CopyOnWriteArrayList<>();

    private StickerPackManager() {
    }

    public static void add(StickerPack pack) {
        packs.add(pack);
    }

    public static List<StickerPack> getAll() {
        return new ArrayList<>(packs);
    }

    /** The pack with this identifier, or null. */
    public static StickerPack getById(String identifier) {
        for (StickerPack pack : packs) {
            if (pack.getIdentifier().equals(identifier)) return pack;
        }
        return null;
    }
}
