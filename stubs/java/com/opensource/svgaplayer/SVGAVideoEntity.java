// Stand-in for YY SVGAPlayer (com.opensource.svgaplayer): a decoded SVGA animation. This stand-in decodes none.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
