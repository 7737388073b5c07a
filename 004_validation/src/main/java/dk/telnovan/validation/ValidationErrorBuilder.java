/*
 * Fills ':name' tokens in a message template with values collected through addReplacementVariable
 * and returns the result from build(). Setters return the builder so calls chain, and variables
 * may be added before or after the template is set.
 */
package dk.telnovan.validation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationErrorBuilder {

	private Map<String, String> replaceVariables = new HashMap<>();
	private String errorMessage;

	/**
	 * A token is a colon followed by letters, digits or underscores, so in ':type.' the key is
	 * 'type' and the dot is left alone.
	 */
	private static final Pattern TOKEN = Pattern.compile(":([\\p{L}\\p{N}_]+)");

	public ValidationErrorBuilder() {
	}

	public ValidationErrorBuilder setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		return this;
	}

	public ValidationErrorBuilder addReplacementVariable(String key, String value) {
		replaceVariables.put(key, value);
		return this;
	}

	public String build() {
		// A null or empty template is returned as it is.
		if (errorMessage == null || errorMessage.isEmpty()) {
			return errorMessage;
		}

		Matcher matcher = TOKEN.matcher(errorMessage);
		StringBuffer sb = new StringBuffer();

		while (matcher.find()) {
			String key = matcher.group(1); // without colon
			// An unknown key puts the token back, so ':type' with no 'type' variable stays
			// ':type'; a key mapped to null becomes the text 'null'.
			String replacement = Objects.toString(
					// fallback
					replaceVariables.getOrDefault(key, ":" + key));
			// treat $ and \ as literal in replacement
			matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		// Copies the text after the last token.
		matcher.appendTail(sb);

		return sb.toString();
	}


}
