/*
 * Value type holding a decode source, an optional tag and a coil DataSource, with equality and
 * hashing over all three fields.
 */
package unnamed;

import coil.decode.DataSource;

public final class ImageDecodeKey extends FetchOutcome {
   public final DecodeSource source;
   public final String tag;
   public final DataSource dataSource;

   public ImageDecodeKey(DecodeSource source, String tag, DataSource dataSource) {
      super();
      this.source = source;
      this.tag = tag;
      this.dataSource = dataSource;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         result = false;
         if(other instanceof ImageDecodeKey) {
            ImageDecodeKey that = (ImageDecodeKey)other;
            if(KotlinIntrinsics.areEqual(this.source, that.source)) {
               if(KotlinIntrinsics.areEqual(this.tag, that.tag)) {
                  // DataSource is an enum, so identity comparison is the same as equality.
                  if(this.dataSource == that.dataSource) {
                     result = true;
                  }
               }
            }
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // source and dataSource are dereferenced directly and must be non-null; a null tag
      // contributes 0.
      int sourceHash = this.source.hashCode();
      String tag = this.tag;
      int tagHash = 0;
      if(tag != null) {
         tagHash = tag.hashCode();
      }

      // Example: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
      return (sourceHash * 31 + tagHash) * 31 + this.dataSource.hashCode();
   }
}
