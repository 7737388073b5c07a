/*
 * Holds an XDS document, its submission set and optional derived forms (raw bytes, CDA header,
 * appointment, PHMR, QRD, audio type and format) in one map keyed by typed key constants. Each
 * named getter and setter pair delegates to getEnrichment or setEnrichment with its matching
 * constant. Values set through a named setter are therefore also visible through the generic
 * methods, and the reverse holds as well. Each getter returns null until something has been stored
 * under its key.
 */
package dk.telnovan.validation.xds;

import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.audio.type.AudioTypeCodeModel;
import dk.s4.hl7.cda.model.apd.v20.AppointmentDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;
import dk.s4.hl7.cda.model.phmr.PHMRDocument;
import dk.s4.hl7.cda.model.qrd.QRDDocument;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Document;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;

public class XDSDocument {

    /**
     * Each key constant is created once and shared. A value is found only by passing the same key
     * it was stored under, and the key's type parameter fixes the value type for the generic
     * accessors.
     */
    public static final EnrichmentKey<Document> ENRICHMENT_DOCUMENT = EnrichmentKey.create(Document.class);
    public static final EnrichmentKey<SubmissionSet> ENRICHMENT_SUBMISSIONSET = EnrichmentKey.create(SubmissionSet.class);
    public static final EnrichmentKey<ByteBuffer> ENRICHMENT_BYTES = EnrichmentKey.create(ByteBuffer.class);

    public static final EnrichmentKey<CDAMetadata> ENRICHMENT_CDA = EnrichmentKey.create(CDAMetadata.class);
    public static final EnrichmentKey<AppointmentDocument> ENRICHMENT_APDV2 = EnrichmentKey.create(AppointmentDocument.class);
    public static final EnrichmentKey<PHMRDocument> ENRICHMENT_PHMR = EnrichmentKey.create(PHMRDocument.class);
    public static final EnrichmentKey<QRDDocument> ENRICHMENT_QRD = EnrichmentKey.create(QRDDocument.class);
    public static final EnrichmentKey<AudioTypeCodeModel> ENRICHMENT_AUDIO = EnrichmentKey.create(AudioTypeCodeModel.class);
    public static final EnrichmentKey<AudioFormatCodeModel> ENRICHMENT_AUDIO_FORMAT = EnrichmentKey.create(AudioFormatCodeModel.class);

    /**
     * Holds one entry per key, so setting a key again replaces its earlier value.
     */
    private final Map<EnrichmentKey<?>, Object> enrichments = new HashMap<>();

    /**
     * Both arguments are stored as given. If either is null, getDocument or getSubmissionSet
     * returns null.
     */
    public XDSDocument(Document document, SubmissionSet submissionSet) {
        setEnrichment(ENRICHMENT_DOCUMENT, document);
        setEnrichment(ENRICHMENT_SUBMISSIONSET, submissionSet);
    }

    public Document getDocument() {
        return getEnrichment(ENRICHMENT_DOCUMENT);
    }

    public SubmissionSet getSubmissionSet() {
        return getEnrichment(ENRICHMENT_SUBMISSIONSET);
    }

    public void setDocumentsBytes(ByteBuffer documentDataByte) {
        setEnrichment(ENRICHMENT_BYTES, documentDataByte);
    }

    public ByteBuffer getDocumentsBytes() {
        return getEnrichment(ENRICHMENT_BYTES);
    }

    /**
     * Returns null when no bytes have been set. Otherwise it decodes the whole backing array as
     * UTF-8, ignoring the buffer's position and limit. A buffer without an accessible array, such
     * as a direct or read-only one, makes array() throw.
     */
    public String getDocumentsBytesAsString() {
        if (getDocumentsBytes() == null) {
            return null;
        }
        return new String(getDocumentsBytes().array(), StandardCharsets.UTF_8);
    }

    public void setCdaHeader(CDAMetadata cdaMetadata) {
        setEnrichment(ENRICHMENT_CDA, cdaMetadata);
    }

    public CDAMetadata getCdaHeader() {
        return getEnrichment(ENRICHMENT_CDA);
    }

    public void setApdV2(AppointmentDocument appointmentDocument) {
        setEnrichment(ENRICHMENT_APDV2, appointmentDocument);
    }

    public AppointmentDocument getApdV2() {
        return getEnrichment(ENRICHMENT_APDV2);
    }

    public void setPhmr(PHMRDocument phmr) {
        setEnrichment(ENRICHMENT_PHMR, phmr);
    }

    public PHMRDocument getPhmr() {
        return getEnrichment(ENRICHMENT_PHMR);
    }

    public void setQrd(QRDDocument qrd) {
        setEnrichment(ENRICHMENT_QRD, qrd);
    }

    public QRDDocument getQrd() {
        return getEnrichment(ENRICHMENT_QRD);
    }

    public void setAudio(AudioTypeCodeModel audioTypeCodeModel) {
        setEnrichment(ENRICHMENT_AUDIO, audioTypeCodeModel);
    }

    public AudioTypeCodeModel getAudio() {
        return getEnrichment(ENRICHMENT_AUDIO);
    }

    public void setAudioFormat(AudioFormatCodeModel audioFormatCodeModel) {
        setEnrichment(ENRICHMENT_AUDIO_FORMAT, audioFormatCodeModel);
    }

    public AudioFormatCodeModel getAudioFormat() {
        return getEnrichment(ENRICHMENT_AUDIO_FORMAT);
    }

    /**
     * A null key is rejected before lookup. A key that was never set and a key stored with a null
     * value both return null.
     */
    public <T> T getEnrichment(EnrichmentKey<T> key) {
        if (key == null)
            throw new NullPointerException("EnrichmentKey is null");
        return key.cast(this.enrichments.get(key));
    }

    /**
     * Returns the value previously stored under the key, cast to T, or null if there was none.
     * Null values are accepted and stored.
     */
    public <T> T setEnrichment(EnrichmentKey<T> key, T value) {
        if (key == null)
            throw new NullPointerException("EnrichmentKey is null");
        return key.cast(this.enrichments.put(key, value));
    }

}
