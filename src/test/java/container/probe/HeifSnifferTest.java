/*
 * Checks that HeifSniffer accepts a stream whose first box is ftyp with brand heic, and rejects
 * other brands or box types. After init, it must emit the whole stream as one image/heif sample.
 * The test class is both the extractor's output and its single track, so format and sampleMetadata
 * record what the extractor reports.
 */
package container.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The test is the extractor's output: it keeps the track's MIME type and the sample's size. */
@RunWith(RobolectricTestRunner.class)
public class HeifSnifferTest implements ExtractorOutput, TrackOutput {
    private String mime;
    private int sampleSize = -1;

    @Test
    public void heifSnifferRecognisesHeicAndReadsItAsOneSample() throws IOException {
        ExtractorOutput output = this;
        byte[] heic = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'h', 'e', 'i', 'c'};
        // C.LENGTH_UNSET leaves the input length unknown, so the extractor has to read until the
        // stream reports its end.
        ExtractorInput input = new DefaultExtractorInput(new ByteArrayInputStream(heic)::read, 0, C.LENGTH_UNSET);
        HeifSniffer extractor = new HeifSniffer();
        if (extractor.sniff(input)) { // "ftyp" "heic" at bytes 4 to 11
            extractor.init(output); // output: your ExtractorOutput; the whole stream becomes one image/heif sample
            // read is called until it reports end of input, since any single call may consume only
            // part of the stream.
            while (extractor.read(input, new PositionHolder()) != Extractor.RESULT_END_OF_INPUT) {}
        }
        assertEquals("image/heif", mime);
        // All 12 bytes of the stream, header included, form the one sample.
        assertEquals(12, sampleSize);
    }

    @Test
    public void heifSnifferRejectsOtherBrandsAndNonFtyp() throws IOException {
        // The first case has the same 24-byte box size and ftyp type but brand mif1; the second
        // has moov in place of ftyp with brand heic.
        assertFalse(sniff("\0\0\0\030ftypmif1"));
        assertFalse(sniff("\0\0\0\030moovheic"));
    }

    private static boolean sniff(String bytes) throws IOException {
        // ISO-8859-1 maps each char to one byte, so the \0 and \030 escapes become the raw
        // box-size bytes.
        byte[] data = bytes.getBytes(StandardCharsets.ISO_8859_1);
        return new HeifSniffer().sniff(new DefaultExtractorInput(new ByteArrayInputStream(data)::read, 0, C.LENGTH_UNSET));
    }

    /**
     * Every track id returns this object, so one mime field and one size field serve the whole
     * extraction.
     */
    public TrackOutput track(int id, int type) { return this; }
    public void endTracks() {}
    public void seekMap(SeekMap seekMap) {}
    public void format(Format format) { mime = format.sampleMimeType; }
    public int sampleData(DataReader input, int length, boolean allowEnd, int part) throws IOException {
        // Sample bytes are read into a throwaway buffer, and the count read, or the end-of-input
        // result, goes back to the extractor.
        return input.read(new byte[length], 0, length);
    }
    public void sampleData(ParsableByteArray data, int length, int part) {}
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) { sampleSize = size; }
}
