// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer is not served by any
// registry): a parsed animation. This stand-in cannot decode SVGA, so none is ever built.
package com.opensource.svgaplayer

class SVGAVideoEntity
