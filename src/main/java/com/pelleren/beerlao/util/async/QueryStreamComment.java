package com.pelleren.beerlao.util.async;

import java.io.Serializable;

/**
 * A comment of a feed post. The post only keeps the list; nothing fills or reads it yet.
 */
public class QueryStreamComment implements Serializable {
}
