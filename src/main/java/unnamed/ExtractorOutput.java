package unnamed;

public interface ExtractorOutput {

  /**
   * Interface fields are implicitly static and final, so every implementation shares this one
   * config.
   */
  ExtractorConfig config = new ExtractorConfig(12, false);

  void endTracks();

  TrackOutput track(int id, int type);

  void setSeekMap(SeekMap seekMap);
}
