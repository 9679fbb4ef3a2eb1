package com.jalrilio.emojimaker.sticker.emojicreator.mix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.emoji.util.ApiKeys;
import emojiapi.EmojiMixServer;
import start.Host;

/** Starts the emoji-mix stand-in server on a free loopback port and points the app's API at it. */
public class MixServerRule extends ExternalResource {
    private final TemporaryFolder dir = new TemporaryFolder();
    EmojiMixServer server;

    @Override
    protected void before() throws Throwable {
        Host.prepareDevice();
        dir.create();
        server = new EmojiMixServer(dir.getRoot(), ApiKeys.key).start(0);
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        dir.delete();
    }

    String url(String path) {
        return server.baseUrl() + path;
    }

    java.io.File part(String path) {
        return new java.io.File(dir.getRoot(), "parts/" + path);
    }

    /** Runs the main looper until the condition holds (the API and file work run on real threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
