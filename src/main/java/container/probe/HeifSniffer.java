/*
 * Recognizes a stream by peeking at its first twelve bytes and, once it is accepted, passes
 * reading, output setup and seeking to a SingleSampleExtractor configured for the image/heif type.
 */
package container.probe;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.SniffFailure;

import java.io.IOException;
import java.util.List;

public final class HeifSniffer implements Extractor {
  private final SingleSampleExtractor heifDelegate = new SingleSampleExtractor(C.INDEX_UNSET, C.LENGTH_UNSET, "image/heif");
  /**
   * Four-byte buffer shared by every brand check. It is reset before each peek, so readInt always
   * starts at offset zero.
   */
  private final ParsableByteArray scratch = new ParsableByteArray(4);

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    input.advancePeekPosition(4); // skip the size field
    // Only peeks happen here, so the read position is left alone. Each peek continues where the
    // last one stopped, so the values are compared against bytes 4–7 and then 8–11. The second
    // check runs only if the first one matches.
    return matchesBrand(input, 0x66747970) && matchesBrand(input, 0x68656963); // ftyp heic
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    return heifDelegate.read(input, seekPosition);
  }

  @Override
  public void init(ExtractorOutput output) {
    heifDelegate.init(output);
  }

  @Override
  public void seek(long position, long timeUs) {
    heifDelegate.seek(position, timeUs);
  }

  @Override
  public Extractor getUnderlyingImplementation() {
    return Extractor.super.getUnderlyingImplementation();
  }

  @Override
  public List<SniffFailure> getSniffFailureDetails() {
    return Extractor.super.getSniffFailureDetails();
  }

  @Override
  public void release() {

  }

  /**
   * Compares the next four peeked bytes, read as a big-endian int, with brand.
   */
  private boolean matchesBrand(ExtractorInput input, int brand) throws IOException {
    scratch.reset(4);
    input.peekFully(scratch.getData(), 0, 4);
    return scratch.readInt() == brand;
  }
}
