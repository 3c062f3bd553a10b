#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// Parts brighter than the threshold glow: their excess luminance is added back
uniform float brightPassThreshold;

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float luminance = dot(color.rgb, vec3(0.2126, 0.7152, 0.0722));
    gl_FragColor = vec4(color.rgb * (1.0 + max(luminance - brightPassThreshold, 0.0)), color.a);
}
