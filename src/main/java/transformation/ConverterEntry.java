/*
 * Pairs a source class and a target class with the ValueTransformer that converts between them;
 * all three are fixed at construction.
 */
package transformation;

public final class ConverterEntry {
   public final Class fromType;
   public final Class toType;
   public final ValueTransformer transformer;

   public ConverterEntry(Class fromType, Class toType, ValueTransformer transformer) {
      this.fromType = fromType;
      this.toType = toType;
      this.transformer = transformer;
   }
}
