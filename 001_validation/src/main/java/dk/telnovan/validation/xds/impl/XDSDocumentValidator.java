/*
 * Plugs XDSDocument into the at-least-one validator base, adding no checks of its own and
 * supplying DOCUMENT_TYPE_NOT_ALLOWED as its not-handled error.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractAtLeastOneValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class XDSDocumentValidator
        extends AbstractAtLeastOneValidatorImpl<XDSDocument>
{
   @Override
   protected ValidationResultSet validateInternal(XDSDocument input)
   {
      // no checks of its own, always returns an empty result
      return new ValidationResultSet();
   }

   /**
    * Returns a fixed constant, the same for every input.
    */
   protected ValidationError getWasNotHandledError()
   {
      return ValidationError.DOCUMENT_TYPE_NOT_ALLOWED;
   }
}
