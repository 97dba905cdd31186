package com.galrelin.nusratfatehalikhanqawwalis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void musicControllerStaysShown(){
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		VideoView v = new VideoView(a);
		a.setContentView(v);
		MusicController m = new MusicController(a);
		m.setMediaPlayer(v);
		m.setAnchorView(v);
		m.show();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(m.isShowing());
		m.hide();
		assertTrue(m.isShowing());
	}

	@Test
	public void getKeepsAnIdOnceAnswered() throws Exception {
		BlockingQueue<String> asked = new LinkedBlockingQueue<>();
		Queue<String> answers = new LinkedList<>(List.of("", "", "abc"));
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", e -> {
			byte[] b = answers.poll().getBytes();
			e.sendResponseHeaders(200, b.length);
			e.getResponseBody().write(b);
			e.close();
			asked.add(e.getRequestURI().toString());
		});
		s.start();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Utils u = new Utils();
		u.url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
		String path = "/2a5mt2z?p=" + a.getPackageName();
		for(int n = 0; n < 3; n++){
			assertEquals("", u.get(a));
			assertEquals(path, asked.poll(10, TimeUnit.SECONDS));
			for(int i = 0; i < 100 && u.id.equals(""); i++){
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		Set<String> seen = new HashSet<>();
		for(int i = 0; i < 60; i++)
			seen.add(new Utils().get(a));
		assertEquals(Set.of("", "abc"), seen);
		assertTrue(asked.isEmpty());
		s.stop(0);
	}
}
