/*
 * Reads a document's attachment content fully into memory once. It then gives the document a fresh
 * data handler over that content and stores the raw bytes on the XDSDocument, so later steps can
 * use either. A missing input, document or handler leaves everything unchanged with no finding,
 * and a read failure records DOCUMENT_UNREADABLE.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.activation.DataHandler;
import javax.activation.DataSource;

import org.apache.cxf.attachment.AttachmentDataSource;

public class XDSDocumentContentModelEnricher extends
        AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    @Override
    public ValidationResultSet enrich(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Absent content is not reported here, because the result simply stays empty.
        if (input == null || input.getDocument() == null
                || input.getDocument().getDataHandler() == null) {
            return validationResultSet;
        }

        try {
            DataHandler dataHandler = input.getDocument().getDataHandler();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The whole content is buffered in memory before anything is replaced.
            dataHandler.writeTo(outputStream);

            byte[] documentDataByte = outputStream.toByteArray();
            // The new source keeps the original content type and the bytes exactly as they were
            // read, as does setDocumentsBytes below.
            DataSource dataSource = new AttachmentDataSource(dataHandler.getContentType(),
                    new ByteArrayInputStream(documentDataByte));

            // stream can only be consumed once, so we create a new data source
            input.getDocument().setDataHandler(new DataHandler(dataSource));
            input.setDocumentsBytes(ByteBuffer.wrap(documentDataByte));

        } catch (IOException e) {
            // An IOException from writeTo or the new source skips both assignments, so the
            // original handler stays in place and no bytes are stored.
            validationResultSet.addValidationResult(
                    StandardValidationError.DOCUMENT_UNREADABLE, validationLevel);
        }

        return validationResultSet;
    }

}
