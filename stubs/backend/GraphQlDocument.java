// Part of the stand-in backend server in stubs/backend (stands for the app's GraphQL endpoint, which
// can't be had here): reads the GraphQL document the app's operations send (their queryDocument()):
// the operation's kind and name, its one root field with the arguments bound to the request's
// variables, and the selection sets; projects an answer through those selections, so that each
// answer has exactly the fields the operation asked for.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQlDocument {

  /** One selected field: its name, its arguments (a "$name" string is a variable) and its sub-selection. */
  static final class Field {
    final String name;
    final Map<String, Object> arguments = new LinkedHashMap<>();
    List<Field> selection;

    Field(String name) {
      this.name = name;
    }
  }

  final String kind;
  final String name;
  final Field root;

  private final String text;
  private int at;

  GraphQlDocument(String text) {
    this.text = text;
    kind = word();
    name = peek() == '(' || peek() == '{' ? null : word();
    if (peek() == '(') {
      skipParentheses();
    }
    root = selection().get(0);
  }

  /** The root field's arguments, variables replaced by their values. */
  Map<String, Object> arguments(Map<String, Object> variables) {
    Map<String, Object> values = new LinkedHashMap<>();
    for (Map.Entry<String, Object> argument : root.arguments.entrySet()) {
      Object value = argument.getValue();
      if (value instanceof String && ((String) value).startsWith("$")) {
        value = variables == null ? null : variables.get(((String) value).substring(1));
      }
      values.put(argument.getKey(), value);
    }
    return values;
  }

  /**
   * The value shaped by the selection: maps keep only the selected fields (absent ones as null),
   * lists are shaped item by item, and `__typename` comes from the value's own `__typename`.
   */
  static Object project(Object value, List<Field> selection) {
    if (value == null || selection == null) {
      return value;
    }
    if (value instanceof List) {
      List<Object> items = new ArrayList<>();
      for (Object item : (List<?>) value) {
        items.add(project(item, selection));
      }
      return items;
    }
    Map<?, ?> map = (Map<?, ?>) value;
    Map<String, Object> shaped = new LinkedHashMap<>();
    for (Field field : selection) {
      shaped.put(field.name, project(map.get(field.name), field.selection));
    }
    return shaped;
  }

  private List<Field> selection() {
    expect('{');
    List<Field> fields = new ArrayList<>();
    while (peek() != '}') {
      Field field = new Field(word());
      if (peek() == '(') {
        at++;
        while (peek() != ')') {
          String argument = word();
          expect(':');
          field.arguments.put(argument, value());
        }
        at++;
      }
      if (peek() == '{') {
        field.selection = selection();
      }
      fields.add(field);
    }
    at++;
    return fields;
  }

  private Object value() {
    char c = peek();
    if (c == '$') {
      at++;
      return "$" + word();
    }
    if (c == '"') {
      int end = text.indexOf('"', at + 1);
      String string = text.substring(at + 1, end);
      at = end + 1;
      return string;
    }
    String literal = word();
    if (literal.equals("true") || literal.equals("false")) {
      return Boolean.valueOf(literal);
    }
    return literal.equals("null") ? null : Double.valueOf(literal);
  }

  private void skipParentheses() {
    int depth = 0;
    do {
      char c = text.charAt(at++);
      depth += c == '(' ? 1 : c == ')' ? -1 : 0;
    } while (depth > 0);
  }

  private String word() {
    peek();
    int start = at;
    while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || "_.-".indexOf(text.charAt(at)) >= 0)) {
      at++;
    }
    if (start == at) {
      throw new IllegalArgumentException("Syntax error at " + at + " in " + text);
    }
    return text.substring(start, at);
  }

  private void expect(char c) {
    if (peek() != c) {
      throw new IllegalArgumentException("Expected '" + c + "' at " + at + " in " + text);
    }
    at++;
  }

  private char peek() {
    while (at < text.length() && (Character.isWhitespace(text.charAt(at)) || text.charAt(at) == ',')) {
      at++;
    }
    return at < text.length() ? text.charAt(at) : 0;
  }
}
