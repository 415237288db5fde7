/*
 * Immutable value holding four audio-source flags, with equality, hash and text all derived from
 * those flags. The constructor takes isMute first, which differs from the field declaration order.
 * Callers must therefore pass arguments in the constructor's order, not the field order.
 */
package homequery;

public final class RecordingConfigurations {
   public final boolean isMic;
   public final boolean isMute;
   public final boolean isSystemAudio;
   public final boolean isSystemAudioAndMic;

   public RecordingConfigurations(boolean isMute, boolean isMic, boolean isSystemAudio, boolean isSystemAudioAndMic) {
      this.isMute = isMute;
      this.isMic = isMic;
      this.isSystemAudio = isSystemAudio;
      this.isSystemAudioAndMic = isSystemAudioAndMic;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RecordingConfigurations)) {
         return false;
      } else {
         RecordingConfigurations that = (RecordingConfigurations)other;
         // Two instances are equal only when all four flags match. The flags are compared in
         // constructor order and comparison stops at the first mismatch.
         return this.isMute != that.isMute ? false : (this.isMic != that.isMic ? false : (this.isSystemAudio != that.isSystemAudio ? false : this.isSystemAudioAndMic == that.isSystemAudioAndMic));
      }
   }

   @Override
   public final int hashCode() {
      // Base-31 polynomial over the flags in constructor order. All true gives 1, then (31+1)*31 =
      // 992, then (992+1)*31 = 30783, then 30784. All false gives 0.
      int result = (this.isMute ? 1 : 0) * 31;
      result = (result + (this.isMic ? 1 : 0)) * 31;
      result = (result + (this.isSystemAudio ? 1 : 0)) * 31;
      return result + (this.isSystemAudioAndMic ? 1 : 0);
   }

   @Override
   public final String toString() {
        return "RecordingConfigurations(isMute=" + this.isMute +
                ", isMic=" + this.isMic +
                ", isSystemAudio=" + this.isSystemAudio +
                ", isSystemAudioAndMic=" + this.isSystemAudioAndMic +
                ')';
   }
}
