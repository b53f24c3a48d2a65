package com.itextpdf.dito.sdk.core.process.template.css;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Passes each uri of the url(...) functions in a CSS property value through the delegate and puts
 * the delegate's result in place of the uri, keeping the quotes. For example, with a delegate
 * that maps "a.png" to "b.png", url('a.png') no-repeat becomes url('b.png') no-repeat.
 */
public class CssPropertyValueUriProcessor<C> implements ProjectImmutableItemProcessor<String, C> {
    private static final Pattern URL_FUNCTION =
            Pattern.compile("url\\(\\s*(?:\"([^\"]*)\"|'([^']*)'|([^)\\s\"']*))\\s*\\)", Pattern.CASE_INSENSITIVE);

    private final ProjectImmutableItemProcessor<String, C> uriProcessor;

    public CssPropertyValueUriProcessor(ProjectImmutableItemProcessor<String, C> uriProcessor) {
        this.uriProcessor = uriProcessor;
    }

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(String item, C context) {
        if (item == null) {
            return ImmutableItemProcessingResult.unmodified(item).build();
        }
        Matcher matcher = URL_FUNCTION.matcher(item);
        StringBuilder result = new StringBuilder();
        boolean modified = false;
        int copied = 0;
        while (matcher.find()) {
            int group = matcher.group(1) != null ? 1 : matcher.group(2) != null ? 2 : 3;
            ImmutableItemProcessingResult<String> uri = uriProcessor.toProcessed(matcher.group(group), context);
            if (uri.isModified()) {
                result.append(item, copied, matcher.start(group)).append(uri.getItem());
                copied = matcher.end(group);
                modified = true;
            }
        }
        if (!modified) {
            return ImmutableItemProcessingResult.unmodified(item).build();
        }
        result.append(item, copied, item.length());
        return ImmutableItemProcessingResult.modified(result.toString()).build();
    }
}
