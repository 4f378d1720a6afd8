package ym;

/** Writes annotation values into a byte buffer; writers can be linked into lists. */
final class b_2 extends org.objectweb.asm.AnnotationVisitor {

  /** The constant pool that names and values are added to. */
  private final org.objectweb.asm.SymbolTable c;

  /** Whether values are named or anonymous. */
  private final boolean e;

  /** The buffer used to write the values. */
  private final org.objectweb.asm.ByteVector f;

  /** The number of values written so far. */
  private int d;

  /** The next writer in the list. */
  b_2 i;

  /** The previous writer in the list, set while the list is written out. */
  b_2 j;

  /** The buffer holding the value count, or null if no count is kept. */
  private final org.objectweb.asm.ByteVector g;

  /** The index in {@link #g} of the value count. */
  private final int h;

  /**
   * sizeOutput and sizeOffset locate the two-byte count slot that d() patches; a null sizeOutput
   * means no count is written back.
   */
  b_2(
      org.objectweb.asm.SymbolTable constantPool,
      boolean hasName,
      org.objectweb.asm.ByteVector output,
      org.objectweb.asm.ByteVector sizeOutput,
      int sizeOffset) {
    super(327680);
    this.c = constantPool;
    this.e = hasName;
    this.f = output;
    this.g = sizeOutput;
    this.h = sizeOffset;
  }

  @Override
  public void a(final String name, final Object value) {
    // The count goes up once per call, before anything is written, so an array counts as one
    // value.
    ++d;
    if (e) {
      f.i(c.N(name));
    }
    if (value instanceof String) {
      f.c('s', c.N((String) value));
    } else if (value instanceof Byte) {
      f.c('B', c.p(((Byte) value).byteValue()).a);
    } else if (value instanceof Boolean) {
      // Booleans are stored as the int 1 or 0.
      int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
      f.c('Z', c.p(booleanValue).a);
    } else if (value instanceof Character) {
      f.c('C', c.p(((Character) value).charValue()).a);
    } else if (value instanceof Short) {
      f.c('S', c.p(((Short) value).shortValue()).a);
    } else if (value instanceof org.objectweb.asm.Type) {
      f.c('c', c.N(((org.objectweb.asm.Type) value).h()));
    } else if (value instanceof byte[]) {
      byte[] byteArray = (byte[]) value;
      // Primitive arrays write their length once and then tag each element on its own; an empty
      // array writes only the length.
      f.c('[', byteArray.length);
      for (byte byteValue : byteArray) {
        f.c('B', c.p(byteValue).a);
      }
    } else if (value instanceof boolean[]) {
      boolean[] booleanArray = (boolean[]) value;
      f.c('[', booleanArray.length);
      for (boolean booleanValue : booleanArray) {
        f.c('Z', c.p(booleanValue ? 1 : 0).a);
      }
    } else if (value instanceof short[]) {
      short[] shortArray = (short[]) value;
      f.c('[', shortArray.length);
      for (short shortValue : shortArray) {
        f.c('S', c.p(shortValue).a);
      }
    } else if (value instanceof char[]) {
      char[] charArray = (char[]) value;
      f.c('[', charArray.length);
      for (char charValue : charArray) {
        f.c('C', c.p(charValue).a);
      }
    } else if (value instanceof int[]) {
      int[] intArray = (int[]) value;
      f.c('[', intArray.length);
      for (int intValue : intArray) {
        f.c('I', c.p(intValue).a);
      }
    } else if (value instanceof long[]) {
      long[] longArray = (long[]) value;
      f.c('[', longArray.length);
      for (long longValue : longArray) {
        f.c('J', c.r(longValue).a);
      }
    } else if (value instanceof float[]) {
      float[] floatArray = (float[]) value;
      f.c('[', floatArray.length);
      for (float floatValue : floatArray) {
        f.c('F', c.o(floatValue).a);
      }
    } else if (value instanceof double[]) {
      double[] doubleArray = (double[]) value;
      f.c('[', doubleArray.length);
      for (double doubleValue : doubleArray) {
        f.c('D', c.n(doubleValue).a);
      }
    } else {
      org.objectweb.asm.Symbol symbol = c.s(value);
      f.c(".s.IFJDCS".charAt(symbol.b), symbol.a);
    }
  }

  @Override
  public void e(final String name, final String descriptor, final String value) {
    ++d;
    if (e) {
      f.i(c.N(name));
    }
    f
        .c('e', c.N(descriptor))
        .i(c.N(value));
  }

  @Override
  public org.objectweb.asm.AnnotationVisitor b(final String name, final String descriptor) {
    ++d;
    if (e) {
      f.i(c.N(name));
    }
    // Write tag and type, and reserve space for values count.
    f.c('@', c.N(descriptor)).i(0);
    // The nested writer shares this buffer, so its values follow directly, and its d() patches the
    // two bytes just reserved at f.b - 2.
    return new b_2(c, true, f, f, f.b - 2);
  }

  @Override
  public org.objectweb.asm.AnnotationVisitor c(final String name) {
    ++d;
    if (e) {
      f.i(c.N(name));
    }
    // Write tag, and reserve space for array size.
    f.c('[', 0);
    // Array elements are unnamed, hence false; they land right after the size slot.
    return new b_2(c, false, f, f, f.b - 2);
  }

  @Override
  public void d() {
    // Stores d high byte first: d = 300 gives 1 then 44. Counts above 65535 keep only the low 16
    // bits.
    if (g != null) {
      g.a[h] = (byte) (d >>> 8);
      g.a[h + 1] = (byte) d;
    }
  }

  /**
   * Returns the total length of the values written by this writer and the ones after it.
   *
   * @return the total length of the values in this writer list.
   */
  int f() {
    int size = 0;
    b_2 annotationWriter = this;
    // Example: three writers holding 4, 10 and 6 bytes give 20.
    while (annotationWriter != null) {
      size += annotationWriter.f.b;
      annotationWriter = annotationWriter.i;
    }
    return size;
  }

  void h(final org.objectweb.asm.ByteVector output) {
    // Example: two writers holding 5 and 7 bytes give 2 + 5 + 7 = 14.
    int attributeLength = 2; // For the count of writers.
    int numAnnotations = 0;
    b_2 annotationWriter = this;
    b_2 firstAnnotation = null;
    // d() runs on every writer here, so each count is patched before its bytes are copied below.
    while (annotationWriter != null) {
      numAnnotations++;
      attributeLength += annotationWriter.f.b;
      // Link each writer to the one before it, so the list can be written in reverse.
      annotationWriter.d();
      annotationWriter.j = firstAnnotation;
      firstAnnotation = annotationWriter;
      annotationWriter = annotationWriter.i;
    }

    // The length and the count come before the data, and the buffers are copied in the reverse of
    // the i order.
    output.g(attributeLength);
    output.i(numAnnotations);
    b_2 annotationWriterList = firstAnnotation;
    while (annotationWriterList != null) {
      output.f(annotationWriterList.f.a, 0, annotationWriterList.f.b);
      annotationWriterList = annotationWriterList.j;
    }
  }

  /**
   * Writes the given value in a form chosen by its top byte, followed by the given bytes, or by a
   * zero byte when there are none.
   *
   * @param target the value to write.
   * @param bytes the bytes to append, or null.
   * @param output where the data must be put.
   */
  static void g(final int target, final org.objectweb.asm.TypePath bytes, final org.objectweb.asm.ByteVector output) {
    // Example: 0x42123400 has top byte 0x42, falls to default, and writes 0x42 followed by 0x1234.
    int sort = target >>> 24;
    switch (sort) {
      case 0:
      case 1:
      case 22:
        output.i(target >>> 16);
        break;
      case 19:
      case 20:
      case 21:
        output.e(sort);
        break;
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
        output.g(target);
        break;
      default:
        output.c(sort, (target & 0xFFFF00) >> 8);
        break;
    }
    // The byte at bytes.b holds a count n, and 1 + 2n bytes are copied from there; a count of 2
    // copies 5 bytes.
    if (bytes == null) {
      output.e(0);
    } else {
      output.f(bytes.a, bytes.b, bytes.a[bytes.b] * 2 + 1);
    }
  }

  /**
   * Puts the writer lists of an array of annotation writers, from the given index on, into the
   * given byte vector.
   *
   * @param panwr an array of annotation writers (potentially with null elements).
   * @param visibleParameters the index of the first element to write.
   * @param output where the annotations must be put.
   */
  static void i(
      final b_2[] panwr,
      final int visibleParameters,
      final org.objectweb.asm.ByteVector output) {
    // One byte for the element count plus two per element for its annotation count; 3 elements
    // from index 1 give 1 + 2 * 2 = 5 before the list sizes.
    int attributeLength = 1 + 2 * (panwr.length - visibleParameters);
    for (int i = visibleParameters; i < panwr.length; ++i) {
      // A null element adds no bytes and is later written with a count of 0.
      attributeLength += panwr[i] == null ? 0 : panwr[i].f();
    }
    output.g(attributeLength).e(panwr.length - visibleParameters);

    for (int i = visibleParameters; i < panwr.length; ++i) {
      b_2 annotationWriterList = panwr[i];
      b_2 firstAnnotation = null;
      int numAnnotations = 0;
      while (annotationWriterList != null) {
        numAnnotations++;
        annotationWriterList.d();
        annotationWriterList.j = firstAnnotation;
        firstAnnotation = annotationWriterList;
        annotationWriterList = annotationWriterList.i;
      }
      output.i(numAnnotations);
      annotationWriterList = firstAnnotation;
      while (annotationWriterList != null) {
        output.f(annotationWriterList.f.a, 0, annotationWriterList.f.b);
        annotationWriterList = annotationWriterList.j;
      }
    }
  }
}
