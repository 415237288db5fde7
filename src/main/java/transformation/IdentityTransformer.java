/*
 * ValueTransformer that returns the holder it receives unchanged and ignores the options. IDENTITY
 * is a shared instance.
 */
package transformation;

import holder.ValueHolder;
import options.TransformOptions;

public final class IdentityTransformer implements ValueTransformer {
   public static final IdentityTransformer IDENTITY = new IdentityTransformer();

   @Override
   public final ValueHolder transform(ValueHolder value, TransformOptions options) {
      return value;
   }
}
