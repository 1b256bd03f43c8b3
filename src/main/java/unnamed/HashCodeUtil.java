package unnamed;

import java.lang.reflect.Array;

/**
 * Collected methods which allow easy implementation of <code>hashCode</code>.
 */
public final class HashCodeUtil {

  /**
   * <code>aObject</code> is a possibly-null object.
   */
  public static int combineHash( int aSeed, Object aObject ){
    // Null adds 0, and an empty array returns the seed unchanged. Elements of nested arrays are
    // folded in depth first.
    int result;
    if ( aObject == null ){
      result = combineHash( aSeed, 0 );
    }
    else if ( !aObject.getClass().isArray() ){
      //non-null object, not array
      result = combineHash( aSeed, aObject.hashCode() );
    }
    else {
      //array : each element contributes in turn
      result = aSeed;
      final int length = Array.getLength( aObject );
      for ( int idx = 0; idx < length; ++idx ){
        Object item = Array.get( aObject, idx );
        //recursive call!
        result = combineHash( result, item );
      }
    }
    return result;
  }

  /**
   * Adds one contribution to the running hash.
   */
  public static int combineHash( int aFirst, int aSecond ){
    // For example, 37 * 17 + 5 = 634. Large values wrap silently in int arithmetic.
    return 37 * aFirst + aSecond;
  }
}
