/*
 * Unit tests that pin small helper types down by their observable results: cipher suite ordering,
 * system DNS lookup and a null authenticator, DRM callbacks forwarded from framework objects to
 * ExoPlayer listeners, a missing-scheme error event, and the default TrackSelection overloads.
 * Each test builds its inputs directly and checks the exact values handed on.
 */
package allaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AllarenTest {

    @Test
    public void cipherSuitesCompareByNameAfterTheirPrefixThenByLength() {
        CipherSuiteOrderComparator comparator = CipherSuiteOrderComparator.instance;
        // Names that differ only in a leading TLS_ or SSL_ compare equal, so the prefix is set
        // aside before the rest is compared.
        assertEquals(0, comparator.compare("TLS_RSA_WITH_NULL_MD5", "SSL_RSA_WITH_NULL_MD5"));
        // The exact -1 and 1 are asserted, so the comparator has to return those values and not
        // just any sign.
        assertEquals(-1, comparator.compare("TLS_AES_128", "TLS_CHACHA20"));
        assertEquals(1, comparator.compare("TLS_CHACHA20", "TLS_AES_128"));
        // When one remaining name is a prefix of the other, the shorter one comes first.
        assertEquals(-1, comparator.compare("TLS_AES", "TLS_AES_128"));
        assertEquals(1, comparator.compare("TLS_AES_128", "TLS_AES"));
        // Names no longer than the prefix still compare: TLS and SSL are equal, while the longer
        // SSL_ sorts after TLS.
        assertEquals(-1, comparator.compare("TLS", "SSL_"));
        assertEquals(0, comparator.compare("TLS", "SSL"));
    }

    @Test
    public void dnsRejectsANullHostnameAndResolvesLocalhost() throws Exception {
        try {
            SystemDnsResolver.instance.lookup(null);
            fail();
        } catch (UnknownHostException e) {
            // A null hostname must fail with UnknownHostException carrying exactly this message;
            // returning normally reaches fail().
            assertEquals("hostname == null", e.getMessage());
        }
        assertFalse(SystemDnsResolver.instance.lookup("localhost").isEmpty());
        assertNull(NullAuthenticator.instance.authenticate(null, null));
    }

    @Test
    public void drmForwardersHandOnTheWrapperAndWhatTheyGot() throws Exception {
        FrameworkMediaDrm wrapper = new FrameworkMediaDrm();
        byte[] session = {1, 2};
        byte[] data = {3};
        List<Object> got = new ArrayList<>();
        // The framework drm argument, null here, is replaced by the wrapper given to the
        // forwarder; the other four values pass through unchanged and in order.
        new FrameworkDrmEventForwarder(wrapper, (drm, sessionId, event, extra, eventData) ->
                got.addAll(Arrays.asList(drm, sessionId, event, extra, eventData))).onEvent(null, session, 4, 5, data);
        assertEquals(Arrays.asList(wrapper, session, 4, 5, data), got);

        try {
            // A null wrapper must throw NullPointerException before the listener runs; the
            // listener's fail() would raise an AssertionError instead, which this catch does not
            // take.
            new FrameworkDrmEventForwarder(null, (drm, sessionId, event, extra, eventData) -> fail()).onEvent(null, session, 4, 5, data);
            fail();
        } catch (NullPointerException expected) {
        }

        // MediaDrm.KeyStatus has no public constructor, so the one taking a key id and a status
        // code is opened by reflection to build a status with key id {3} and code 2.
        Constructor<MediaDrm.KeyStatus> keyStatus = MediaDrm.KeyStatus.class.getDeclaredConstructor(byte[].class, int.class);
        keyStatus.setAccessible(true);
        List<ExoMediaDrm.KeyStatus> statuses = new ArrayList<>();
        // Each framework status is expected to arrive as an ExoMediaDrm.KeyStatus with the same
        // code and key id, along with the wrapper and the usable-key flag.
        new KeyStatusForwarder(wrapper, (drm, sessionId, keys, hasNewUsableKey) -> {
            assertSame(wrapper, drm);
            assertTrue(hasNewUsableKey);
            statuses.addAll(keys);
        }).onKeyStatusChange(null, session, Arrays.asList(keyStatus.newInstance(data, 2)), true);
        assertEquals(1, statuses.size());
        assertEquals(2, statuses.get(0).getStatusCode());
        assertArrayEquals(data, statuses.get(0).getKeyId());
    }

    @Test
    public void missingSchemeEventReachesOnlyDrmSessionListeners() {
        DefaultDrmSessionManager.MissingSchemeDataException error = new DefaultDrmSessionManager.MissingSchemeDataException(UUID.randomUUID());
        List<Exception> got = new ArrayList<>();
        new MissingSchemeErrorEvent(error).sendTo((DefaultDrmSessionEventListener) got::add);
        assertEquals(Arrays.asList(error), got);
        try {
            // A receiver that is not a DRM session listener ends in ClassCastException, so sendTo
            // casts without checking the type.
            new MissingSchemeErrorEvent(error).sendTo(new Object());
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void trackSelectionDefaultsHandTheLongFormToTheShortOne() {
        List<Long> got = new ArrayList<>();
        TrackSelection selection = new TrackSelection() {
            @Override
            public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
                got.addAll(Arrays.asList(playbackPositionUs, bufferedDurationUs, availableDurationUs));
            }
        };
        // The five-argument form, given an empty queue and null iterators, hands its three times
        // on to the three-argument form.
        selection.updateSelectedTrack(1, 2, 3, new ArrayList<>(), null);
        assertEquals(Arrays.asList(1L, 2L, 3L), got);
        try {
            // A selection that overrides neither form throws UnsupportedOperationException from
            // the three-argument default.
            new TrackSelection() { }.updateSelectedTrack(1, 2, 3);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
