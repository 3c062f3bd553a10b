#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// u_variable from 0 (unchanged) to 1 (black)
uniform float u_variable;

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(mix(color.rgb, vec3(0.0), u_variable), color.a);
}
